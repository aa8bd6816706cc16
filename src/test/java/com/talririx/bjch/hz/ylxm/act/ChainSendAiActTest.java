/*
 * Checks the AI question screen: a typed space is filtered out of the field, so sending it is
 * refused, while a real question gets the backend's answer.
 */
package com.talririx.bjch.hz.ylxm.act;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** ChainSendAiAct: spaces are kept out of the question, a blank one is refused. */
public class ChainSendAiActTest extends AppTest {

    @Test
    public void blankQuestionIsRefusedAndAQuestionIsAnswered() {
        loggedIn("1", "0");
        ChainSendAiAct ai = launch(ChainSendAiAct.class);
        assertEquals("智能诊疗", ai.getTitle().toString());
        type(ai, R.id.contentSend, " ");
        assertEquals("", text(ai, R.id.contentSend));
        click(ai, R.id.sendAi);
        assertEquals("请输入您的问题", toastText());

        // The answer quotes the question, so the wait below confirms that this question was sent.
        type(ai, R.id.contentSend, "失眠");
        click(ai, R.id.sendAi);
        awaitText(ai, R.id.content, "关于“失眠”：建议规律作息，如有不适请及时就医。");
    }
}
