/*
 * Connects the sign-picker screen's layout to its activity. bind looks up twelve tappable rows and
 * twelve icons by resource id and stores each in the matching field of the target. Every row tap
 * is routed into the target's single onClick. Rows are bound first, each followed at once by its
 * listener, then the icons, which get no listener. unbind later clears all twenty-four fields so
 * none of them still points into the view tree. The binder writes the target's fields directly, so
 * those fields must stay non-private and this class must stay in the activity's package.
 */
package com.valbelor.app.profile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valbelor.app.R;

/**
 * Generic over T so the same binder serves ConstelationActivity and any subclass; bind and unbind
 * receive the instance to fill or clear.
 */
public class ConstelationActivity$$ViewBinder<T extends ConstelationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every row: each block finds the view, stores it, then attaches the
    // listener to that same object before the next lookup overwrites it.
    View view;
    // findRequiredView throws an exception quoting the description string when the layout has no
    // view with this id. A missing row therefore stops binding at once instead of leaving a null
    // field. The description names both the field and onClick because this one view serves both.
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_aries, "field 'reMyinfoConstelationAries' and method 'onClick'");
    // castView converts to the field's declared type, a RelativeLayout in the activity, and
    // reports the description again if the view has another type.
    target.reMyinfoConstelationAries = finder.castView(view, R.id.re_myinfo_constelation_aries, "field 'reMyinfoConstelationAries'");
    // The debouncing listener holds back a second tap that arrives before the first has been
    // handled, so a fast double tap on a row reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is passed through unchanged; onClick tells the twelve rows apart only by
        // its id.
        target.onClick(clicked);
      }
    });
    // Each remaining row repeats the same three steps for its own id, and all of them forward to
    // the same onClick.
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_taurus, "field 'reMyinfoConstelationTaurus' and method 'onClick'");
    target.reMyinfoConstelationTaurus = finder.castView(view, R.id.re_myinfo_constelation_taurus, "field 'reMyinfoConstelationTaurus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_gemini, "field 'reMyinfoConstelationGemini' and method 'onClick'");
    target.reMyinfoConstelationGemini = finder.castView(view, R.id.re_myinfo_constelation_gemini, "field 'reMyinfoConstelationGemini'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_cancer, "field 'reMyinfoConstelationCancer' and method 'onClick'");
    target.reMyinfoConstelationCancer = finder.castView(view, R.id.re_myinfo_constelation_cancer, "field 'reMyinfoConstelationCancer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_leo, "field 'reMyinfoConstelationLeo' and method 'onClick'");
    target.reMyinfoConstelationLeo = finder.castView(view, R.id.re_myinfo_constelation_leo, "field 'reMyinfoConstelationLeo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_virgo, "field 'reMyinfoConstelationVirgo' and method 'onClick'");
    target.reMyinfoConstelationVirgo = finder.castView(view, R.id.re_myinfo_constelation_virgo, "field 'reMyinfoConstelationVirgo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_libra, "field 'reMyinfoConstelationLibra' and method 'onClick'");
    target.reMyinfoConstelationLibra = finder.castView(view, R.id.re_myinfo_constelation_libra, "field 'reMyinfoConstelationLibra'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_scorpio, "field 'reMyinfoConstelationScorpio' and method 'onClick'");
    target.reMyinfoConstelationScorpio = finder.castView(view, R.id.re_myinfo_constelation_scorpio, "field 'reMyinfoConstelationScorpio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_sagittarius, "field 'reMyinfoConstelationSagittarius' and method 'onClick'");
    target.reMyinfoConstelationSagittarius = finder.castView(view, R.id.re_myinfo_constelation_sagittarius, "field 'reMyinfoConstelationSagittarius'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_capricorn, "field 'reMyinfoConstelationCapricorn' and method 'onClick'");
    target.reMyinfoConstelationCapricorn = finder.castView(view, R.id.re_myinfo_constelation_capricorn, "field 'reMyinfoConstelationCapricorn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_aquarius, "field 'reMyinfoConstelationAquarius' and method 'onClick'");
    target.reMyinfoConstelationAquarius = finder.castView(view, R.id.re_myinfo_constelation_aquarius, "field 'reMyinfoConstelationAquarius'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // After this last row, every id that onClick switches on has a listener attached.
    view = finder.findRequiredView(source, R.id.re_myinfo_constelation_pisces, "field 'reMyinfoConstelationPisces' and method 'onClick'");
    target.reMyinfoConstelationPisces = finder.castView(view, R.id.re_myinfo_constelation_pisces, "field 'reMyinfoConstelationPisces'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Icons are fetched and cast in one expression each, with no listener, because the activity
    // only toggles their visibility. All twelve must be bound before the activity's onCreate adds
    // them to its icon list.
    target.ivMyinfoConstelationAries = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_aries, "field 'ivMyinfoConstelationAries'"), R.id.iv_myinfo_constelation_aries, "field 'ivMyinfoConstelationAries'");
    target.ivMyinfoConstelationTaurus = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_taurus, "field 'ivMyinfoConstelationTaurus'"), R.id.iv_myinfo_constelation_taurus, "field 'ivMyinfoConstelationTaurus'");
    target.ivMyinfoConstelationGemini = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_gemini, "field 'ivMyinfoConstelationGemini'"), R.id.iv_myinfo_constelation_gemini, "field 'ivMyinfoConstelationGemini'");
    target.ivMyinfoConstelationCancer = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_cancer, "field 'ivMyinfoConstelationCancer'"), R.id.iv_myinfo_constelation_cancer, "field 'ivMyinfoConstelationCancer'");
    target.ivMyinfoConstelationLeo = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_leo, "field 'ivMyinfoConstelationLeo'"), R.id.iv_myinfo_constelation_leo, "field 'ivMyinfoConstelationLeo'");
    target.ivMyinfoConstelationVirgo = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_virgo, "field 'ivMyinfoConstelationVirgo'"), R.id.iv_myinfo_constelation_virgo, "field 'ivMyinfoConstelationVirgo'");
    target.ivMyinfoConstelationLibra = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_libra, "field 'ivMyinfoConstelationLibra'"), R.id.iv_myinfo_constelation_libra, "field 'ivMyinfoConstelationLibra'");
    target.ivMyinfoConstelationScorpio = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_scorpio, "field 'ivMyinfoConstelationScorpio'"), R.id.iv_myinfo_constelation_scorpio, "field 'ivMyinfoConstelationScorpio'");
    target.ivMyinfoConstelationSagittarius = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_sagittarius, "field 'ivMyinfoConstelationSagittarius'"), R.id.iv_myinfo_constelation_sagittarius, "field 'ivMyinfoConstelationSagittarius'");
    target.ivMyinfoConstelationCapricorn = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_capricorn, "field 'ivMyinfoConstelationCapricorn'"), R.id.iv_myinfo_constelation_capricorn, "field 'ivMyinfoConstelationCapricorn'");
    target.ivMyinfoConstelationAquarius = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_aquarius, "field 'ivMyinfoConstelationAquarius'"), R.id.iv_myinfo_constelation_aquarius, "field 'ivMyinfoConstelationAquarius'");
    // If any lookup fails, the fields bound before it stay set and the later ones stay null, since
    // nothing is rolled back.
    target.ivMyinfoConstelationPisces = finder.castView(finder.findRequiredView(source, R.id.iv_myinfo_constelation_pisces, "field 'ivMyinfoConstelationPisces'"), R.id.iv_myinfo_constelation_pisces, "field 'ivMyinfoConstelationPisces'");
  }

  /**
   * unbind only clears references: it does not detach the listeners set in bind or change the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    // Rows are cleared first and icons second, mirroring bind; the order has no effect because
    // nothing is read here.
    target.reMyinfoConstelationAries = null;
    target.reMyinfoConstelationTaurus = null;
    target.reMyinfoConstelationGemini = null;
    target.reMyinfoConstelationCancer = null;
    target.reMyinfoConstelationLeo = null;
    target.reMyinfoConstelationVirgo = null;
    target.reMyinfoConstelationLibra = null;
    target.reMyinfoConstelationScorpio = null;
    target.reMyinfoConstelationSagittarius = null;
    target.reMyinfoConstelationCapricorn = null;
    target.reMyinfoConstelationAquarius = null;
    target.reMyinfoConstelationPisces = null;
    // After this, activity code that touches an icon field, such as onClick or showConstantList,
    // would see null, so it must not run once unbinding has happened.
    target.ivMyinfoConstelationAries = null;
    target.ivMyinfoConstelationTaurus = null;
    target.ivMyinfoConstelationGemini = null;
    target.ivMyinfoConstelationCancer = null;
    target.ivMyinfoConstelationLeo = null;
    target.ivMyinfoConstelationVirgo = null;
    target.ivMyinfoConstelationLibra = null;
    target.ivMyinfoConstelationScorpio = null;
    target.ivMyinfoConstelationSagittarius = null;
    target.ivMyinfoConstelationCapricorn = null;
    target.ivMyinfoConstelationAquarius = null;
    target.ivMyinfoConstelationPisces = null;
  }
}
