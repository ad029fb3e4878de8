/*
 * Inflates a WebView layout through its binding, makes it the content view and loads the privacy
 * policy address, taken from a string resource and passed through ServerConfig.route.
 */
package com.elnotor.v4appprofree.activities

import android.os.Bundle
import binding.WebViewBinding
import code.com.music.app.activities.base.BaseOrientationActivity
import com.elnotor.v4appprofree.R
import config.ServerConfig

/** Shows the privacy policy page. */
class PrivacyPolicyActivity : BaseOrientationActivity() {

    /**
     * The lazy binding is inflated on first use, which is setContentView in onCreate.
     */
    private val binding: WebViewBinding by lazy { WebViewBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        com.bumptech.glide.d_2.G0(this, binding.root)
        binding.webView.loadUrl(ServerConfig.route(getString(R.string.privacy_policy_url)))
    }
}
