/*
 * Opens the information list and one article from it, then an article launched directly by type
 * and id.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Read the information articles. */
public class InforTest extends ListScreens {

    @Test
    public void openAnArticleFromTheList() {
        InforAct infos = launch(InforAct.class);
        ListView list = list(infos.findViewById(R.id.pullToRefreshListView));
        assertEquals(3, list.getAdapter().getCount());
        View newest = row(list, 0);
        assertEquals("高血压的日常管理", text(newest, R.id.title));

        tap(newest.findViewById(R.id.btn));
        NewSubjectAct article = (NewSubjectAct) follow(infos);
        assertEquals("高血压的日常管理", text(article, R.id.title));
        assertEquals("低盐饮食，坚持监测。低盐饮食，坚持监测。", text(article, R.id.titleContent));
        // The article shows the same time as its list row.
        assertEquals(text(newest, R.id.homeTime), text(article, R.id.time));
    }

    @Test
    public void anArticleOpenedByItsIdIsLoaded() {
        final NewSubjectAct article = launch(NewSubjectAct.class, new Intent().putExtra("type", "2").putExtra("id", "601"));
        // The article loads asynchronously and its title stays empty until the backend answers, so
        // waiting for any text keeps the assertions from running too early.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(article, R.id.title).length() > 0;
            }
        });
        assertEquals("冬季养生小知识", text(article, R.id.title));
        assertEquals("天冷注意保暖，规律作息。天冷注意保暖，规律作息。", text(article, R.id.titleContent));
    }
}
