/*
 * Sends a question from the AI tab: an empty box only gives a toast, and a typed question is
 * answered in the content view, with the loading animation hidden afterwards.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.view.View;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.MainAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The AI tab: a question gets the assistant's answer, typed out. */
public class ChainSendAiFragmentTest extends MainScreen {

    @Test
    public void aiTabAnswersTheQuestion() {
        MainAct main = launchMain("1", "0");
        View ai = tab(main, "AI");
        tap(ai.findViewById(R.id.sendAi));
        assertEquals("请输入您的问题", toastText());

        ((TextView) ai.findViewById(R.id.contentSend)).setText("头痛怎么办");
        tap(ai.findViewById(R.id.sendAi));
        // The answer is typed out over time, so the full text is awaited and not read at once.
        awaitText(ai, R.id.content, "关于“头痛怎么办”：建议规律作息，如有不适请及时就医。");
        assertEquals(View.GONE, ai.findViewById(R.id.iv_login_anim).getVisibility());
    }
}
