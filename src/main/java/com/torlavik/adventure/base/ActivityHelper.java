package com.torlavik.adventure.base;

import com.torlavik.adventure.GameActivity;

/**
 * Made by the menu with the activity; it keeps nothing and offers nothing.
 */
public final class ActivityHelper
{
    /**
     * No reference is kept, so any argument, even null, works.
     */
    public ActivityHelper(final GameActivity activity)
    {
    }
}
