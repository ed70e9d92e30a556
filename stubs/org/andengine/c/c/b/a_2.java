// Stand-in for the engine's MenuScene (obfuscated name), written from the project's callers.
// A camera scene whose items are touch areas; an item is selected while pressed and clicked on
// ACTION_UP.
package org.andengine.c.c.b;

import java.util.ArrayList;

public class a_2 extends org.andengine.c.c.a_2 {
    /** The click listener. */
    public a_3 c;
    /** The animator. */
    public org.andengine.c.c.b.a.a_2 d = new org.andengine.c.c.b.a.a_2();

    private final ArrayList<org.andengine.c.c.b.b.a_2> items = new ArrayList<org.andengine.c.c.b.b.a_2>();
    private org.andengine.c.c.b.b.a_2 selectedItem;
    private org.andengine.c.c.b.b.a_2 touchedItem;

    public a_2(org.andengine.b.a.b camera) {
        super(camera);
    }

    /** addMenuItem: attaches the item and registers it as a touch area. */
    public void a(org.andengine.c.c.b.b.a_2 item) {
        this.items.add(item);
        c(item);
        a((org.andengine.c.c.d) item);
    }

    @Override
    public boolean a(org.andengine.e.b.a_2 touchEvent) {
        this.touchedItem = null;
        boolean handled = super.a(touchEvent);
        if (this.touchedItem == null) {
            unselect();
        }
        return handled;
    }

    @Override
    protected boolean onAreaTouched(org.andengine.c.c.d area, org.andengine.e.b.a_2 touchEvent, float localX, float localY) {
        if (!this.items.contains(area)) {
            return super.onAreaTouched(area, touchEvent, localX, localY);
        }
        org.andengine.c.c.b.b.a_2 item = (org.andengine.c.c.b.b.a_2) area;
        this.touchedItem = item;
        if (touchEvent.e() || touchEvent.g()) {
            if (this.selectedItem != item) {
                unselect();
                item.onSelected();
                this.selectedItem = item;
            }
            return true;
        }
        unselect();
        if (touchEvent.f()) {
            return this.c != null && this.c.a(item);
        }
        return true;
    }

    private void unselect() {
        if (this.selectedItem != null) {
            this.selectedItem.onUnselected();
            this.selectedItem = null;
        }
    }

    /** IOnMenuItemClickListener. */
    public interface a_3 {
        /**
         * Gets only the item; the engine's listener also gets the menu scene and the touch's local
         * x and y.
         */
        boolean a(org.andengine.c.c.b.b.a_2 item);
    }
}
