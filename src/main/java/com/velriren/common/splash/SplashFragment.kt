/*
 * Base splash screen: subclasses name the icons, and after the view's first layout every spinning
 * icon gets an endless rotation pivoted on the centre icon's middle, so the icons orbit it.
 */
package com.velriren.common.splash

import android.app.Fragment
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

/**
 * Once its view is laid out, each spinning icon turns round the centre of centerIcon without end.
 */
abstract class SplashFragment : Fragment() {
    abstract var spinningIcons: Array<ImageView>
    abstract var centerIcon: ImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Removed first so later layouts don't restart the spin; spin waits for layout
                // because sizes are only known after it.
                v.removeOnLayoutChangeListener(this)
                spin()
            }
        })
    }

    private fun spin() {
        // E.g. x 100 and width 40 give 120; an icon at x 20 then pivots 100 px into itself.
        val centerX = centerIcon.x + centerIcon.width / 2f
        val centerY = centerIcon.y + centerIcon.height / 2f
        for (icon in spinningIcons) {
            // The pivot is given in the icon's own coordinates.
            val rotation = RotateAnimation(
                0f, 360f,
                Animation.ABSOLUTE, centerX - icon.x,
                Animation.ABSOLUTE, centerY - icon.y
            )
            // One linear turn every 4 s, repeated forever; it moves only the drawing, not the
            // icons' layout positions.
            rotation.duration = 4000
            rotation.repeatCount = Animation.INFINITE
            rotation.interpolator = LinearInterpolator()
            icon.startAnimation(rotation)
        }
    }
}
