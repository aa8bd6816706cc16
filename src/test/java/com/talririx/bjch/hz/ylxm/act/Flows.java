package com.talririx.bjch.hz.ylxm.act;

import com.talririx.bjch.hz.ylxm.AppTest;

/** Base of the business-school tests: what the backend counts of a video. */
abstract class Flows extends AppTest {

    /** Waits until the backend counts this many viewers of the video. */
    static void awaitViewers(String videoId, String count) {
        await(() -> count.equals(post("selectVideoInfoById", "videoId", videoId).getJSONObject("videoDetial").getString("studySum")));
    }
}
