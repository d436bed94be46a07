/*
 * Supplies the LIFE Fasting splash screen to the shared SplashFragment: it inflates
 * fragment_splash and hands the base class the six spinning icons and the center icon from that
 * layout.
 */
package com.velriren.lifefasting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.velriren.common.splash.SplashFragment

class LifeSplashFragment : SplashFragment() {
    /**
     * Each read builds a new array from the current view, so it throws if read before onCreateView
     * returns or after the view is gone; assignments are ignored.
     */
    override var spinningIcons: Array<ImageView>
        get() = arrayOf(
            view!!.findViewById<ImageView>(R.id.ketoIcon),
            view!!.findViewById<ImageView>(R.id.heavyKetoIcon),
            view!!.findViewById<ImageView>(R.id.autophagyIcon),
            view!!.findViewById<ImageView>(R.id.peakIcon),
            view!!.findViewById<ImageView>(R.id.minInsulinIcon),
            view!!.findViewById<ImageView>(R.id.regenIcon)
        )
        set(value) {}

    /**
     * Looked up from the view on every read, like spinningIcons, and writes are discarded.
     */
    override var centerIcon: ImageView
        get() = view!!.findViewById<ImageView>(R.id.lifeIcon)
        set(value) {}


    /**
     * The attach flag is false because the fragment host adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }
}
