// Stand-in for com.hitomi:cslibrary CrazyShadow (not served): the builder the app calls, which gives the view
// a rounded background of the chosen colour and a framework elevation shadow of the chosen size.
package com.hitomi.cslibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.view.View;

public class CrazyShadow {

    public static class Builder {
        private float shadowRadius;
        private float corner;
        private int background;

        // The context, direction and implementation name select how the library draws its shadow; here the
        // framework draws it (elevation, lit from above, so it falls mainly below the view) and they are not needed.
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setDirection(int direction) {
            return this;
        }

        public Builder setImpl(String impl) {
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public void action(View view) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(background);
            drawable.setCornerRadius(corner);
            view.setBackground(drawable);
            // The shadow follows the outline of the rounded background.
            ViewCompat.setElevation(view, shadowRadius);
        }
    }
}
