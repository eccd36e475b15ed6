package com.fenridex.tvx.activities.mobile;

import com.fenridex.tvx.activities.MoviePlayerActivity;

/**
 * The internal player on a phone; it plays as the TV's does.
 */
public class MovieMobilePlayer extends MoviePlayerActivity {
}
