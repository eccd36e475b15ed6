package com.fenridex.tvx.models;

import java.io.Serializable;

/**
 * One catch-up EPG event of a CatchUpEpgResponse or CatchupModel; nothing reads its fields yet.
 */
public class CatchUpEpg implements Serializable {
}
