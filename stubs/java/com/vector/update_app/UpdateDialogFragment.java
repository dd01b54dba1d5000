/*
 * Stand-in for update-app's update dialog: only its static "dialog showing" flag.
 */
package com.vector.update_app;

public class UpdateDialogFragment {
    public static boolean isShow = false;
}
