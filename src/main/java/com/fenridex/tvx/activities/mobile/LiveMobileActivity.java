package com.fenridex.tvx.activities.mobile;

import com.fenridex.tvx.activities.LiveActivity;

/**
 * Live TV on a phone; it works as the TV's live screen does.
 */
public class LiveMobileActivity extends LiveActivity {
}
