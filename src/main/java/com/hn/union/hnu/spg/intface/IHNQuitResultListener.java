/*
 * Tells whether the player confirmed or cancelled leaving the game.
 */
package com.hn.union.hnu.spg.intface;

public interface IHNQuitResultListener {
    void onConfirm();

    void onCancel();
}
