/*
 * Builds one of two results for a HomeFragment, picked by the kind fixed at construction: kind 0
 * inflates the fragment_home layout and wraps its views in a FragmentHomeBinding, while any other
 * kind returns a ContextHelper for the fragment's context. Both the fragment and the kind sit in
 * final fields, so each instance yields the same kind of result on every call to invoke.
 */
package app.home.listeners;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.helpers.ContextHelper;
import androidx.viewbinding.ViewBindings;

import binding.FragmentHomeBinding;

import code.com.music.app.fragments.home.HomeFragment;

import com.elnotor.v4appprofree.R;

public final class HomeViewBinder implements Function0<Object> {

    public final int kind;
    public final HomeFragment fragment;

    public HomeViewBinder(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HomeFragment fragment = this.fragment;
        switch (kind) {
            default:
                // Any kind other than 0, negative values included, lands here, and the fragment's
                // current context is passed straight to ContextHelper.from.
                return ContextHelper.from(fragment.getContext());
            case 0:
                // Inflated with no parent and attachToRoot false, so the returned root is the
                // layout's own top view, which is then cast to ScrollView and used both as the
                // binding root and as its scroll view.
                View inflate = fragment.getLayoutInflater().inflate(R.layout.fragment_home, null, false);
                // i always holds the ID currently being looked up and is reassigned before each
                // findChildViewById call, so if a lookup fails the exception below names that
                // exact view.
                int i = R.id.button_search_online;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.button_search_online);
                if (linearLayout != null) {
                    ScrollView scrollView = (ScrollView) inflate;
                    i = R.id.img_drawer;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_drawer);
                    if (imageView != null) {
                        i = R.id.img_theme;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_theme);
                        if (imageView2 != null) {
                            i = R.id.layout_downloaded;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_downloaded);
                            if (linearLayout2 != null) {
                                i = R.id.layout_rate_app;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_rate_app);
                                if (linearLayout3 != null) {
                                    i = R.id.layout_setting;
                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_setting);
                                    if (linearLayout4 != null) {
                                        i = R.id.layout_sleep_timer;
                                        LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_sleep_timer);
                                        if (linearLayout5 != null) {
                                            i = R.id.ll_privacy_policy;
                                            LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_privacy_policy);
                                            if (linearLayout6 != null) {
                                                // The root ScrollView is passed twice, first as the
                                                // binding root and then as a named child, followed
                                                // by the seven found views in lookup order.
                                                return new FragmentHomeBinding(scrollView, linearLayout, scrollView, imageView, imageView2, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; for example, if layout_downloaded
                // is absent, i equals R.id.layout_downloaded and the message ends with that ID's
                // resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }
}
