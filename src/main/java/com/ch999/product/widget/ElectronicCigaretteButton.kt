/*
 * Inflates a ViewStub holding a contact button and a stores entry on first show, then only toggles
 * its visibility. Until show has run, binding is null, so hide does nothing and setLinkUrl only
 * stores the url. The contact button opens the chat link when one is set and otherwise calls the
 * listener. The stores entry routes to the "city" key.
 */
package com.ch999.product.widget

import android.view.View
import android.view.ViewStub
import com.blankj.utilcode.util.p_2
import com.ch999.jiujibase.util.ChatRouteHelper
import com.ch999.product.databinding.ItemElectronicCigarettesBtBinding
import com.gardevex.mylib.Routers.Router

class ElectronicCigaretteButton(
    customServiceListener: () -> Unit,
    viewStub: ViewStub
) {

    private var customServiceListener: (() -> Unit)? = customServiceListener
    private var viewStub: ViewStub = viewStub
    private var binding: ItemElectronicCigarettesBtBinding? = null
    /**
     * An empty value means no chat link, so onButtonClick falls back to customServiceListener.
     */
    private var linkUrl: String = ""
    private val cityRouteKey = "city"

    private fun isInflated(): Boolean {
        return binding != null
    }

    fun hide() {
        if (isInflated()) {
            binding?.root?.visibility = View.GONE
        }
    }

    /**
     * The first call inflates the stub and wires both click handlers. A ViewStub can be inflated
     * only once, so later calls just make the root visible again.
     */
    fun show() {
        if (!isInflated()) {
            // init the stub
            binding = ItemElectronicCigarettesBtBinding.bind(viewStub.inflate())
            p_2.p(binding?.btnContact) {
                onButtonClick(it)
            }
            p_2.p(binding?.storesEntry) {
                openCityRouter(it)
            }
        } else if (binding?.root?.visibility == View.GONE) {
            binding?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * Besides storing the url, a non-empty url opens the chat immediately if the stub is already
     * inflated.
     */
    fun setLinkUrl(url: String) {
        this.linkUrl = url
        if (this.linkUrl.isNotEmpty()) {
            binding?.root?.context?.let {
                ChatRouteHelper.openChatUrl(it, this.linkUrl, null, 0L)
            }
        }
    }

    private fun openCityRouter(view: View) {
        Router.RouterBuilder()
            .url(cityRouteKey)
            .context(view.context)
            .navigate()
    }

    private fun onButtonClick(view: View) {
        if (this.linkUrl.isEmpty()) {
            customServiceListener?.invoke()
        } else {
            ChatRouteHelper.openChatUrl(view.context, this.linkUrl, null, 0L)
        }
    }

}
