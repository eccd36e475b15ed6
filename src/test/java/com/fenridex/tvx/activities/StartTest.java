/*
 * Robolectric tests of the start-up path: the splash screen sends a device without a login to the
 * login screen, whose QR view loads a page from the local panel. Good credentials reach home and
 * store the login, server URL, categories and streams. A wrong or empty password leaves the login
 * screen open with an error toast. A saved login whose playlist server is unreachable goes back to
 * the login screen.
 */
package com.fenridex.tvx.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.data.LocalStore;

import com.fenridex.tvx.R;
import com.fenridex.tvx.TestSupport;
import com.fenridex.tvx.models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import data.Database;
import zz.XplayQrView;
import zz.login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherAsksForALoginWithTheQrThenGoodCredentialsReachHomeWithTheCatalogueStored() {
        // With no saved login the splash starts LoginActivity and finishes itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent login = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        XplayQrView qr = Robolectric.buildActivity(LoginActivity.class, login).setup().get().findViewById(R.id.qr_view);
        // The QR page is loaded asynchronously, so the test polls until a URL has been loaded.
        TestSupport.waitFor(() -> shadowOf(qr).getLastLoadedUrl() != null);
        assertTrue(shadowOf(qr).getLastLoadedUrl().startsWith("http://127.0.0.1:18380/pages/qr?mac="));

        Intent home = TestSupport.signIn();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        LocalStore store = new LocalStore(RuntimeEnvironment.getApplication());
        assertEquals("demo", store.getLoginModel().getUsername());
        assertEquals("http://127.0.0.1:18381", store.getServerUrl());
        assertEquals(6, store.getMovieCategories().size());
        assertEquals("Favorites", store.getMovieCategories().get(1).getName());
        // The "all_id" category id returns every stored movie or channel whatever its category,
        // here 17 movies and 8 channels.
        assertEquals(17, Database.getInstance().getMovies(new CategoryModel("all_id", ""), "", false, 0).size());
        assertEquals("Netflix", Database.getInstance().getSeries(new CategoryModel("32", ""), "", false, 0).get(0).getCategory_name());
        assertEquals(8, Database.getInstance().getChannels(new CategoryModel("all_id", ""), "", 0).size());
    }

    @Test
    public void aWrongPasswordAndAnEmptyFieldShowTheErrorAndStayOnTheLogin() {
        LoginActivity login = TestSupport.typeLogin("demo", "wrong");
        // The server's answer to the wrong password arrives asynchronously, so the test waits for
        // the toast.
        TestSupport.waitFor(() -> "The username or the password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        login = TestSupport.typeLogin("demo", "");
        // An empty field is rejected without a server call, so idling the main looper is enough to
        // show the toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please enter the username and the password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals(null, new LocalStore(login).getLoginModel());
    }

    @Test
    public void anUnreachablePlaylistServerSendsBackToTheLogin() {
        // Saving a login with auth 1 makes the splash try to load the playlist from a server the
        // test expects to be unreachable, on port 9.
        new LocalStore(RuntimeEnvironment.getApplication()).saveLogin("http://127.0.0.1:9", "demo", "demo123",
                LocalStore.GSON.fromJson("{'auth':1}", com.fenridex.tvx.models.LoginModel.class));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestSupport.nextScreen(splash).getComponent().getClassName());
        assertEquals("The playlist could not be loaded", ShadowToast.getTextOfLatestToast());
    }
}
