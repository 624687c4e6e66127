/*
 * Two actions that take an activity: open the special area, or open the comment page.
 */
package com.hn.union.hnu.spg.intface;

import android.app.Activity;

public interface IJumpComment {
    void jumpSpecialArea(Activity ctx);

    void jumpToComment(Activity ctx);
}
