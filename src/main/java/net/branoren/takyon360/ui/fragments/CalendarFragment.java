/*
 * Shows the signed-in user's calendar events in an agenda view. When the view is created,
 * loadingData queues a background CalenderEventsJob for the user id kept in preferences. The
 * response reaches the fragment through the public loadingEventData, which stores the
 * server-supplied labels, titles the action bar, converts each event's date strings into Calendar
 * values and initialises the agenda view with this fragment as its picker controller. Tapping an
 * event then calls onEventSelected, which builds a dialog from those stored labels and the event's
 * fields.
 */
package net.branoren.takyon360.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.github.tibolte.agendacalendarview.CalendarPickerController;
import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.sdsmdg.tastytoast.TastyToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.branoren.takyon360.MyApplication;
import net.branoren.takyon360.R;
import net.branoren.takyon360.jobs.CalenderEventsJob;
import net.branoren.takyon360.models.CalenderEventResponse;
import net.branoren.takyon360.models.EventsBean;
import net.branoren.takyon360.models.UserIdSubmission;
import net.branoren.takyon360.ui.MainActivity;
import net.branoren.takyon360.utils.PreferencesData;
import net.branoren.takyon360.utils.ReusableClass;

public class CalendarFragment extends Fragment implements CalendarPickerController {

    @BindView(R.id.agenda_calendar_view)
    AgendaCalendarView agendaCalendarView;

    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_data)
    LinearLayout noData;

    /**
     * Holds the most recent event dialog; each tap on an event replaces it with a new one.
     */
    private SweetAlertDialog pDialog;

    /**
     * Server-supplied captions, null until loadingEventData runs. onEventSelected joins them into
     * the dialog text, and it can only fire after loadingEventData has initialised the agenda
     * view, so they are set by then.
     */
    private String viewEvents;
    private String nameLabel;
    private String startDateLabel;
    private String endDateLabel;
    private String noteLabel;

    public CalendarFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);

        agendaCalendarView = (AgendaCalendarView) view.findViewById(R.id.agenda_calendar_view);


        loadingData();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadingData() {
        // The job is queued only when a connection is reported, and the progress bar shown here
        // stays up until loadingEventData hides it. Offline, a toast is the only effect and the
        // agenda view stays uninitialised.
        if (ReusableClass.isNetworkAvailable(getContext())) {
            progress.setVisibility(View.VISIBLE);
            UserIdSubmission userIdSubmission = new UserIdSubmission();
            userIdSubmission.setUserId(PreferencesData.getUserId(getContext()));
            MyApplication.addJobInBackground(new CalenderEventsJob(userIdSubmission));
        } else {
            TastyToast.makeText(getContext(), "Sorry no internet connection.", TastyToast.LENGTH_LONG, TastyToast.ERROR).show();
        }
    }


    @Override
    public void onDaySelected(DayItem dayItem) {
    }

    @Override
    public void onEventSelected(CalendarEvent event) {


        pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        pDialog.setTitleText(viewEvents);
        // Each line pairs a label with a value, such as the name label, " : " and the event title.
        // Both times are formatted with the same pattern the server strings were parsed with. The
        // note is the description that loadingEventData filled from the event's details, and the
        // cast holds for every event this fragment builds.
        pDialog.setContentText(nameLabel+" : "+event.getTitle()+"\n"+
                startDateLabel+" : "+getHumanReadableDate(event.getStartTime())+"\n"+
                endDateLabel+" : "+getHumanReadableDate(event.getEndTime())+"\n"+
                noteLabel+" : "+ ((BaseCalendarEvent) event).getDescription());
        pDialog.setCancelable(true);
        pDialog.show();
    }


    @Override
    public void onScrollToDate(Calendar calendar) {
    }


    /**
     * Receives the events response. The host activity must be MainActivity with a support action
     * bar, since the action bar title is set from the calendar label.
     */
    public void loadingEventData(CalenderEventResponse calenderEventResponse) {
        viewEvents = calenderEventResponse.getViewEvents();
        nameLabel = calenderEventResponse.getNameLabel();
        startDateLabel = calenderEventResponse.getStartDateLabel();
        endDateLabel = calenderEventResponse.getEndDateLabel();
        noteLabel = calenderEventResponse.getNoteLabel();
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(calenderEventResponse.getCalendarLabel());

        ArrayList<EventsBean> eventsBeen = calenderEventResponse.getEvents();

        // An empty list only shows the no-data view and leaves the agenda view uninitialised; both
        // branches hide the progress bar.
        if (eventsBeen.size() != 0) {
            Calendar minDate = Calendar.getInstance();
            Calendar maxDate = Calendar.getInstance();
            // The visible range runs from the first day of the current month ten years back to one
            // year ahead. For example, on day 15 of a month, minDate becomes day 1 of that month
            // ten years earlier, and maxDate becomes the same day and time one year later.
            minDate.add(Calendar.YEAR, -10);
            minDate.set(Calendar.DAY_OF_MONTH, 1);
            maxDate.add(Calendar.YEAR, 1);

            List<CalendarEvent> eventList = new ArrayList<>();
            for (int i = 0; i < eventsBeen.size(); i++) {
                // Server dates arrive as "yyyy-MM-dd HH:mm:ss" strings; see getCalenderTime for
                // what a malformed one becomes.
                Calendar startTime = getCalenderTime(eventsBeen.get(i).getStart_date());

                Calendar endTime = getCalenderTime(eventsBeen.get(i).getEnd_date());
                endTime.add(Calendar.MONTH, 0);
                // Events are built as all-day with an empty location and the shared calendar
                // colour. The text becomes the title and the details become the description.
                BaseCalendarEvent event1 = new BaseCalendarEvent(eventsBeen.get(i).getText(), eventsBeen.get(i).getDetails(), "",
                        ContextCompat.getColor(getContext(), R.color.calender_colour), startTime, endTime, true);
                eventList.add(event1);
            }
            // Locale.getDefault() sets the language of day and month names, and this fragment
            // receives the day, event and scroll callbacks.
            agendaCalendarView.init(eventList, minDate, maxDate, Locale.getDefault(), this);

            noData.setVisibility(View.INVISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
        }
        progress.setVisibility(View.INVISIBLE);

    }

    /**
     * Parses in the fixed English locale so that the pattern does not depend on device settings.
     * On a ParseException the stack trace is printed and the returned Calendar still holds the
     * current time, so a malformed date places the event at the moment of loading.
     */
    private Calendar getCalenderTime(String dateStr) {
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(dateStr);
            calendar.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Formats with the same pattern used for parsing, but in the default locale, so a value read
     * from the server is shown in the shape it arrived in.
     */
    private String getHumanReadableDate(Calendar calendar){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(calendar.getTime());
    }
}
