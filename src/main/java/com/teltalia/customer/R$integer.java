/*
 * Holds six Android integer-resource identifiers, 2131296256 through 2131296261, all distinct;
 * Resources.getInteger(id) resolves one to its value or throws Resources.NotFoundException when no
 * entry exists.
 */
package com.teltalia.customer;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 2131296257;
    public static final int abc_max_action_buttons = 2131296256;
    public static final int default_title_indicator_line_position = 2131296259;
    public static final int default_title_indicator_footer_indicator_style = 2131296258;
    public static final int default_underline_indicator_fade_length = 2131296261;
    public static final int default_underline_indicator_fade_delay = 2131296260;
}
