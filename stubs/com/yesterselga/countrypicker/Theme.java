// Stand-in for the country-picker library, which no registry here serves: the theme names its
// callers pass.
package com.yesterselga.countrypicker;

public enum Theme {
    LIGHT, DARK
}
