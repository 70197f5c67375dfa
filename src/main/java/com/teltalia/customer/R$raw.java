/*
 * Holds the single raw-resource ID 2131034112, which Resources.openRawResource accepts.
 */
package com.teltalia.customer;

public final class R$raw {
    public static final int beep = 2131034112;
}
