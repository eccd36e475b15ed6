package com.fenridex.tvx.models;

import java.io.Serializable;

/**
 * One member of a movie's cast in a CastResponse; nothing reads a member's fields yet.
 */
public class CastModel implements Serializable {
}
