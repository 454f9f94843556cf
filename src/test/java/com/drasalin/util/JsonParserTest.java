/*
 * Checks two helpers under Robolectric. JsonParser.json2object gives null for text that is not a
 * JSON object of the asked type, and a filled entity otherwise. Configuration.serverUrl leaves a
 * URL alone until the server system property is set, then swaps in that server while keeping the
 * path and query.
 */
package com.drasalin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.drasalin.config.Configuration;
import com.drasalin.entity.BaseMsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void textThatIsNotTheJsonAskedForGivesNull() {
        assertNull(JsonParser.json2object("<html>502 Bad Gateway</html>", BaseMsgEntity.class));
        // A JSON array is not an object, so it yields null just as the HTML error page does.
        assertNull(JsonParser.json2object("[{\"code\":1}]", BaseMsgEntity.class));
        assertEquals("密码错误", JsonParser.json2object("{\"code\":0,\"msg\":\"密码错误\"}", BaseMsgEntity.class).getMsg());
    }

    @Test
    public void requestsGoToTheServerSettingWithPathAndQueryKept() {
        String url = "https://user.app.example/user/userApi.html?action=loginapp";
        assertEquals(url, Configuration.serverUrl(url));
        System.setProperty(Configuration.SERVER_PROPERTY, "http://127.0.0.1:38211/");
        try {
            assertEquals("http://127.0.0.1:38211/user/userApi.html?action=loginapp", Configuration.serverUrl(url));
            assertEquals("http://127.0.0.1:38211/", Configuration.serverUrl("http://app.example"));
        } finally {
            // Cleared in finally so that a failing assert does not leave the server override in
            // place for later tests.
            System.clearProperty(Configuration.SERVER_PROPERTY);
        }
    }
}
