/*
 * Stand-in for the AgendaCalendarView library, which no registry serves: a small replacement
 * written from its callers in this app. It lists the events that start between the min and max
 * dates in time order under a header for each day; tapping an event hands it to the controller.
 */
package com.github.tibolte.agendacalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class AgendaCalendarView extends ScrollView {
    private final LinearLayout list;

    public AgendaCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    /**
     * The library draws a week calendar above its agenda and reports day taps and scrolling
     * through onDaySelected and onScrollToDate. This stub builds only a plain list of the events
     * in range and calls only onEventSelected.
     */
    public void init(List<CalendarEvent> eventList, Calendar minDate, Calendar maxDate, Locale locale,
                     final CalendarPickerController controller) {
        List<CalendarEvent> events = new ArrayList<>();
        for (CalendarEvent event : eventList) {
            if (!event.getStartTime().before(minDate) && !event.getStartTime().after(maxDate)) {
                events.add(event);
            }
        }
        Collections.sort(events, new Comparator<CalendarEvent>() {
            @Override
            public int compare(CalendarEvent a, CalendarEvent b) {
                return a.getStartTime().compareTo(b.getStartTime());
            }
        });
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, d MMMM yyyy", locale);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", locale);
        list.removeAllViews();
        String shownDay = null;
        for (final CalendarEvent event : events) {
            String day = dayFormat.format(event.getStartTime().getTime());
            if (!day.equals(shownDay)) {
                shownDay = day;
                addRow(day);
            }
            TextView row = addRow(timeFormat.format(event.getStartTime().getTime()) + "  " + event.getTitle());
            if (event instanceof BaseCalendarEvent) {
                row.setTextColor(((BaseCalendarEvent) event).getColor());
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.onEventSelected(event);
                }
            });
        }
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(24, 16, 24, 16);
        list.addView(row);
        return row;
    }
}
