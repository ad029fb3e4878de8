/*
 * Stand-in for material-intro's IntroActivity (com.heinrichreimersoftware:material-intro, which no
 * registry here serves): slides in a pager that the user swipes through, with a back button, a next
 * button and a "done" (CTA) button. Only the members SAFGuideActivity uses, under its names:
 * p0_3 = the back button is shown, x() applies it, s0_3 = the back button's function (1 skip to the
 * end, 2 one slide back), i0 = the next button, h0 = the done button, h(slide) adds a slide.
 * Next on the last slide and done finish with RESULT_OK; the system back finishes without.
 */
package com.heinrichreimersoftware.materialintro.app;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends AppCompatActivity {
    public boolean p0_3 = true;
    public int s0_3 = 1;
    public Button i0, h0;
    public Button backButton;
    public ViewPager2 pager;
    public final List<SimpleSlide> slides = new ArrayList<>();

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            return new RecyclerView.ViewHolder(page) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout page = (FrameLayout) holder.itemView;
            page.removeAllViews();
            page.addView(slides.get(position).createView(page));
        }

        @Override
        public int getItemCount() {
            return slides.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pager = new ViewPager2(this);
        pager.setAdapter(adapter);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = button(bar, "Back");
        View space = new View(this);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        h0 = button(bar, "Done");
        i0 = button(bar, "Next");
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        backButton.setOnClickListener(v -> {
            int current = pager.getCurrentItem();
            pager.setCurrentItem(s0_3 == 2 ? Math.max(0, current - 1) : slides.size() - 1);
        });
        i0.setOnClickListener(v -> {
            if (pager.getCurrentItem() < slides.size() - 1) pager.setCurrentItem(pager.getCurrentItem() + 1);
            else done();
        });
        h0.setOnClickListener(v -> done());
    }

    private Button button(LinearLayout bar, String text) {
        Button button = new Button(this);
        button.setText(text);
        bar.addView(button, new LinearLayout.LayoutParams(-2, -2));
        return button;
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }

    /** Shows or hides the back button as p0_3 says. */
    public void x() {
        backButton.setVisibility(p0_3 ? View.VISIBLE : View.GONE);
    }

    public void h(SimpleSlide slide) {
        slides.add(slide);
        adapter.notifyItemInserted(slides.size() - 1);
    }
}
