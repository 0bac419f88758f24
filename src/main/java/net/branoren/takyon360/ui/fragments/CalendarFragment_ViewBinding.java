/*
 * Looks up the calendar layout's agenda, progress and empty views by id and assigns them to
 * CalendarFragment's fields. unbind sets those fields back to null so the fragment no longer holds
 * the views.
 */
package net.branoren.takyon360.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.tibolte.agendacalendarview.AgendaCalendarView;

import net.branoren.takyon360.R;

/**
 * Connects the calendar layout's agenda, progress and empty views to the fragment's fields.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view has another type; the text names the
    // field in that error.
    target.agendaCalendarView = Utils.findRequiredViewAsType(source, R.id.agenda_calendar_view, "field 'agendaCalendarView'", AgendaCalendarView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any repeated call.
    this.target = null;

    target.agendaCalendarView = null;
    target.progress = null;
    target.noData = null;
  }
}
