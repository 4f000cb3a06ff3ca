/*
 * Binds the settings screen. It stores the title bar in the target's setting_basetitlelayout field
 * and gives six entries (help, yjfk, yhxy, yszc, about us and logout) a debounced click listener
 * that calls the target's myClick with the tapped view. Only the title bar is kept as a field, so
 * unbind nulls just that one reference, and the listeners stay on the views. Each entry is looked
 * up with findRequiredView, so a layout missing any of these ids makes binding fail rather than
 * silently skipping that entry.
 */
package com.evvania.smartband.ui.mine.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evvania.smartband.R;
import com.evvania.smartband.view.BaseTitleLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reassigned before each listener is attached, so every setOnClickListener
    // applies to the view fetched just above it.
    View view;
        view = (View) finder.findRequiredView(source, R.id.setting_basetitlelayout, "field 'setting_basetitlelayout'");
        target.setting_basetitlelayout = (BaseTitleLayout) finder.castView(view, R.id.setting_basetitlelayout, "field 'setting_basetitlelayout'");
        view = (View) finder.findRequiredView(source, R.id.setting_help, "method 'myClick'");
        // DebouncingOnClickListener merges a quick burst of taps into one call, so a double tap
        // starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.setting_yjfk, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.setting_yhxy, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.setting_yszc, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.setting_aboutus, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.setting_logout, "method 'myClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.myClick(clicked);
            }
        });
    }

    @Override public void unbind(T target) {
        target.setting_basetitlelayout = null;
    }
}
