/*
 * Binds HomeActivity's view fields to views found by id through a ButterKnife Finder. It also
 * wires seven of those views so that their clicks reach the activity's onViewClicked. bind does no
 * work of its own: the InnerUnbinder constructor runs every lookup, cast and listener setup in a
 * single pass. The unbinder keeps its own references to the seven clickable views, so unbind can
 * detach their listeners after it nulls the activity's fields. unbind can succeed only once.
 */
package com.bradetix.and.driverside.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bradetix.and.driverside.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder is already fully bound when it comes back, because all lookups run
   * inside the InnerUnbinder constructor.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    /**
     * unbind sets this to null at its end, and its null check is what makes a second unbind throw
     * IllegalStateException.
     */
    protected T target;

    /**
     * These seven fields hold the clickable views only so that unbind can clear their listeners.
     * The activity's own fields for the same views are nulled separately.
     */
    private View actionbarIvBackView;

    private View actionbarTvRightView;

    private View yesterdayLayoutView;

    private View todayLayoutView;

    private View reflectButtonView;

    private View zwsjLayoutView;

    private View ivBtLocationView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView followed by castView keeps the untyped View in hand for both the listener
      // and actionbarIvBackView. The quoted description names the field and the method in the
      // error text of a failed required lookup.
      view = finder.findRequiredView(source, R.id.actionbar_iv_back, "field 'actionbarIvBack' and method 'onViewClicked'");
      target.actionbarIvBack = finder.castView(view, R.id.actionbar_iv_back, "field 'actionbarIvBack'");
      actionbarIvBackView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before it calls doClick. doClick
      // passes the view on, and onViewClicked then tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // A view with no click handler is found and cast in one findRequiredViewAsType call, so no
      // View is kept for it in this unbinder.
      target.actionbarTvTitle = finder.findRequiredViewAsType(source, R.id.actionbar_tv_title, "field 'actionbarTvTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.actionbar_tv_right, "field 'actionbarTvRight' and method 'onViewClicked'");
      target.actionbarTvRight = finder.castView(view, R.id.actionbar_tv_right, "field 'actionbarTvRight'");
      actionbarTvRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.navView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.YesterdayText = finder.findRequiredViewAsType(source, R.id.Yesterday_Text, "field 'YesterdayText'", TextView.class);
      target.TodayText = finder.findRequiredViewAsType(source, R.id.Today_Text, "field 'TodayText'", TextView.class);
      target.HomeFrameLayout = finder.findRequiredViewAsType(source, R.id.Home_FrameLayout, "field 'HomeFrameLayout'", AutoFrameLayout.class);
      view = finder.findRequiredView(source, R.id.reflect_Button, "field 'reflectButton' and method 'onViewClicked'");
      target.reflectButton = finder.castView(view, R.id.reflect_Button, "field 'reflectButton'");
      reflectButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.Yesterday_Layout, "field 'YesterdayLayout' and method 'onViewClicked'");
      target.YesterdayLayout = finder.castView(view, R.id.Yesterday_Layout, "field 'YesterdayLayout'");
      yesterdayLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.Today_Layout, "field 'TodayLayout' and method 'onViewClicked'");
      target.TodayLayout = finder.castView(view, R.id.Today_Layout, "field 'TodayLayout'");
      todayLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.ZWSJ_container_Frame = finder.findRequiredViewAsType(source, R.id.ZWSJ_container_Frame, "field 'ZWSJ_container_Frame'", FrameLayout.class);
      target.ZWSJ_map_Frame = finder.findRequiredViewAsType(source, R.id.ZWSJ_map_Frame, "field 'ZWSJ_map_Frame'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.ZWSJ_Layout, "field 'ZWSJLayout' and method 'onViewClicked'");
      target.ZWSJLayout = finder.castView(view, R.id.ZWSJ_Layout, "field 'ZWSJLayout'");
      zwsjLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      target.XSImg = finder.findRequiredViewAsType(source, R.id.XS_Img, "field 'XSImg'", ImageView.class);
      target.DZText = finder.findRequiredViewAsType(source, R.id.DZ_Text, "field 'DZText'", TextView.class);
      // v_gap_line is declared as a plain View, so findRequiredView is enough and no cast is
      // needed.
      target.v_gap_line = finder.findRequiredView(source, R.id.v_gap_line, "field 'v_gap_line'");
      target.bottom_container = finder.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottom_container'", FrameLayout.class);
      target.DingDanFrameLayout = finder.findRequiredViewAsType(source, R.id.DingDan_FrameLayout, "field 'DingDanFrameLayout'", AutoFrameLayout.class);
      target.timerContainer = finder.findRequiredViewAsType(source, R.id.timer_container, "field 'timerContainer'", AutoFrameLayout.class);
      view = finder.findRequiredView(source, R.id.iv_bt_location, "field 'ivBtLocation' and method 'onViewClicked'");
      target.ivBtLocation = finder.castView(view, R.id.iv_bt_location, "field 'ivBtLocation'");
      ivBtLocationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
      // Once this last lookup runs, all 22 fields are assigned. If any earlier lookup throws, the
      // constructor fails and leaves the target partly bound with no Unbinder returned.
      target.banbanText = finder.findRequiredViewAsType(source, R.id.banban_text, "field 'banbanText'", TextView.class);
    }

    @Override
    public void unbind() {
      // Reading target into a local first lets the null check reject a second unbind before
      // anything else is touched.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The activity's view fields are nulled here. The listeners are removed afterwards through
      // this unbinder's own fields, which do not depend on the activity's fields.
      target.actionbarIvBack = null;
      target.actionbarTvTitle = null;
      target.actionbarTvRight = null;
      target.navView = null;
      target.drawerLayout = null;
      target.YesterdayText = null;
      target.TodayText = null;
      target.HomeFrameLayout = null;
      target.reflectButton = null;
      target.YesterdayLayout = null;
      target.TodayLayout = null;
      target.ZWSJ_container_Frame = null;
      target.ZWSJ_map_Frame = null;
      target.ZWSJLayout = null;
      target.XSImg = null;
      target.DZText = null;
      target.v_gap_line = null;
      target.bottom_container = null;
      target.DingDanFrameLayout = null;
      target.timerContainer = null;
      target.ivBtLocation = null;
      target.banbanText = null;

      // Each anonymous DebouncingOnClickListener captures target, so removing it drops that
      // reference from the view.
      actionbarIvBackView.setOnClickListener(null);
      actionbarIvBackView = null;
      actionbarTvRightView.setOnClickListener(null);
      actionbarTvRightView = null;
      reflectButtonView.setOnClickListener(null);
      reflectButtonView = null;
      yesterdayLayoutView.setOnClickListener(null);
      yesterdayLayoutView = null;
      todayLayoutView.setOnClickListener(null);
      todayLayoutView = null;
      zwsjLayoutView.setOnClickListener(null);
      zwsjLayoutView = null;
      ivBtLocationView.setOnClickListener(null);
      ivBtLocationView = null;

      // With target nulled last, any later unbind call hits the IllegalStateException check.
      this.target = null;
    }
  }
}
