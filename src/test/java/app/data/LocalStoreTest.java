/*
 * Checks that values written through one LocalStore are kept beyond that instance, by reading them
 * back through a second LocalStore on the same context. It also checks the defaults before
 * anything is saved, and that the word table saved with the app info is served through AppPrefs.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenridex.tvx.models.AppInfoModel;
import com.fenridex.tvx.models.LoginModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readsBackTheLoginAndThePanelsInfoUnderTheirJsonKeys() {
        LocalStore store = new LocalStore(context);
        // Before any save there is no login model, and the parental PIN falls back to 0000.
        assertNull(store.getLoginModel());
        assertEquals("0000", store.getParentPin());
        // The server URL, user and password are passed apart from the parsed login model, and the
        // password is read back through getPassword rather than from the model.
        store.saveLogin("http://host:80", "joe", "secret", LocalStore.GSON.fromJson(
                "{'auth':1,'username':'joe','exp_date':'1893456000','active_cons':'0','max_connections':'2'}", LoginModel.class));
        store.saveAppInfo("{'mac_registered':true,'parent_control':'1234','expire_date':'2030-01-01','lock':1,"
                + "'dns':['http://a'],'words':{'home':'Inicio'}}");

        // A fresh instance shows the values were stored, not just held in the first object's
        // fields.
        LocalStore again = new LocalStore(context);
        assertEquals("http://host:80", again.getServerUrl());
        assertEquals("joe", again.getLoginModel().getUsername());
        assertEquals("secret", again.getPassword());
        assertEquals("2", again.getLoginModel().getMax_connections());
        AppInfoModel info = again.getAppInfo();
        assertTrue(info.getSuccess());
        assertEquals("2030-01-01", info.getExpiredDate());
        assertEquals("http://a", info.getDns().get(0));
        assertEquals("1234", again.getParentPin());
        // The saved app info had lock set to 1 and parent_control set to 1234.
        assertTrue(again.shouldHideLoginInfo());
        assertEquals("Inicio", AppPrefs.getWordModels(context).getHome());
        // The saved words hold no entry for back, so this value is a default and not something
        // saved.
        assertEquals("Back", AppPrefs.getWordModels(context).getBack());
        // The MAC address is the same across instances and has the form of six lowercase hex pairs
        // joined by colons.
        assertEquals(again.getMacAddress(), store.getMacAddress());
        assertTrue(store.getMacAddress().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
    }
}
