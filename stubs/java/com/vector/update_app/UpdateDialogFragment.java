/*
 * Stand-in for update-app's update dialog: only its static "dialog showing" flag, under the name
 * the app's code uses.
 */
package com.vector.update_app;

public class UpdateDialogFragment {
    public static boolean ᾒ = false;
}
