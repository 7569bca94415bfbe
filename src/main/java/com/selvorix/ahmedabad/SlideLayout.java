/*
 * A menu fragment of image buttons, each of which opens one section of the city guide.
 * onCreateView inflates the layout and looks up the buttons. onActivityCreated, which runs later,
 * attaches this fragment as their click listener. onClick clears every highlight, marks the
 * pressed button, logs an analytics event and starts the section's activity, with a slide-in
 * animation. Weather, hotels and gas stations first check that the network is reachable; if it is
 * not, a dialog offers to open the wireless settings instead. onResume highlights the button that
 * matches Constants.CurrentClass, and onStart shows the rate prompt at most once per process.
 */
package com.selvorix.ahmedabad;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selvorix.gasstation.GasStation_MainActivity;
import com.selvorix.hotel.HotelBookingActivity;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.analytics.HitBuilders;

import constantcodes.Constants;

import java.util.ArrayList;

/**
 * The fragment is its own click listener, so every button click arrives in onClick, which tells
 * the buttons apart by view id.
 */
public class SlideLayout extends Fragment implements View.OnClickListener {

	/**
	 * These stay null until initComponent runs in onCreateView, so setDefault and addlistener must
	 * not be called before the view exists.
	 */
	private ImageButton img_btn_weather, img_btn_gas_station, img_btn_metro,
			img_btn_must_visit, img_btn_hotel, img_btn_night_life,
			img_btn_emergency, img_btn_share, img_btn_help,
			img_btn_more, img_terms_of_use;

	@Override
	public void onStart() {
		super.onStart();

		// The flag is static on MyApplication and is set before the prompt is shown. Later onStart
		// calls, such as returning from a section screen, therefore skip the prompt for the rest
		// of the process.
		if (!MyApplication.isRateDialogShown) {
			MyApplication.isRateDialogShown = true;

			RateThisApp.showRateDialogIfNeeded(getActivity());
		}
		// An app-view hit is sent on every start, including each return from a section screen, not
		// only on the first display.
		MyApplication.getGaTracker().send(MapBuilder.createAppView().build());
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This works here because onActivityCreated runs after onCreateView, so the button fields
		// are already set.
		addlistener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout parameters declared on the layout's root element are
		// ignored by the inflater.
		View v = inflater.inflate(R.layout.activity_slidelayout, null);
		// This must run before the view is returned, so that later lifecycle calls find non-null
		// buttons.
		initComponent(v);
		return v;
	}

	/**
	 * Registers the fragment for ten buttons; a click on any other view never reaches onClick.
	 */
	private void addlistener() {
		img_btn_weather.setOnClickListener(this);
		img_btn_metro.setOnClickListener(this);
		img_btn_must_visit.setOnClickListener(this);
		img_btn_hotel.setOnClickListener(this);
		img_btn_night_life.setOnClickListener(this);
		img_btn_emergency.setOnClickListener(this);
		img_btn_help.setOnClickListener(this);
		img_btn_share.setOnClickListener(this);
		img_btn_more.setOnClickListener(this);
		img_btn_gas_station.setOnClickListener(this);
	}

	/**
	 * Several ids do not match their fields: btnFeedback fills img_btn_more and btnTell_A_Friend
	 * fills img_terms_of_use. btnMetro opens the city map screen, so check the id before renaming
	 * either side.
	 */
	private void initComponent(View v) {
		// Menu Tabs
		img_btn_weather = (ImageButton) v.findViewById(R.id.imgweatherbtn);
		img_btn_metro = (ImageButton) v.findViewById(R.id.btnMetro);
		img_btn_must_visit = (ImageButton) v.findViewById(R.id.btnMustVisit);
		img_btn_hotel = (ImageButton) v.findViewById(R.id.btnHotels);
		img_btn_night_life = (ImageButton) v.findViewById(R.id.btnNightLife);
		img_btn_emergency = (ImageButton) v.findViewById(R.id.btnEmergency);
		img_btn_help = (ImageButton) v.findViewById(R.id.btnHelp);
		img_btn_share = (ImageButton) v.findViewById(R.id.btnShare);
		img_btn_more = (ImageButton) v.findViewById(R.id.btnFeedback);
		img_terms_of_use = (ImageButton) v.findViewById(R.id.btnTell_A_Friend);
		img_btn_gas_station = (ImageButton) v.findViewById(R.id.btnGasStation);
	}

	/**
	 * Builds the strings "0" through "8", nine items, with i + "" turning each int into text.
	 */
	public ArrayList<String> getList() {
		ArrayList<String> lst = new ArrayList<String>();
		for (int i = 0; i < 9; i++) {
			lst.add(i + "");
		}
		return lst;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Resetting every background first means at most one button ends up highlighted after a
		// click.
		setDefault();
		switch (id) {
		// The weather screen needs the network; without it the alert is shown and no activity
		// starts.
		case R.id.imgweatherbtn: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_weather_btn_action),
					getResources().getString(R.string.ga_weather_btn_lable));
			setDefault();
			img_btn_weather.setBackgroundResource(R.drawable.weather_hover);
			Intent intent = new Intent(getActivity(), Weather.class);
			if (((MyApplication) getActivity().getApplicationContext())
					.checkNetworkRechability())
				startActivity(intent);
			else
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			// The transition is applied in both branches, so it runs even when only the alert was
			// shown.
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		// The Metro button belongs to the city map: it uses the citymap drawable and the
		// ga_citymap strings and opens CityInfo.
		case R.id.btnMetro: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_citymap_btn_action),
					getResources().getString(R.string.ga_citymap_btn_lable));
			setDefault();
			img_btn_metro.setBackgroundResource(R.drawable.citymap_hover);
			Intent intent = new Intent(getActivity(), CityInfo.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		case R.id.btnMustVisit: {
			setupGAEvent("Menu Screen",
					getResources()
							.getString(R.string.ga_mustvisit_btn_action),
					getResources().getString(R.string.ga_mustvisit_btn_lable));
			setDefault();
			img_btn_must_visit.setBackgroundResource(R.drawable.mustvisit_hover);
			Intent intent = new Intent(getActivity(), MustVisitInfo.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		// Hotel booking is gated on network reachability in the same way as weather.
		case R.id.btnHotels: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_hotel_btn_action),
					getResources().getString(R.string.ga_hotel_btn_lable));
			setDefault();
			img_btn_hotel.setBackgroundResource(R.drawable.hotels_hover);

			Intent intent = new Intent(getActivity(),
					HotelBookingActivity.class);
			if (((MyApplication) getActivity().getApplicationContext())
					.checkNetworkRechability())
				startActivity(intent);
			else
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		case R.id.btnEmergency: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_emergency_btn_action),
					getResources().getString(R.string.ga_emergency_btn_lable));
			setDefault();
			img_btn_emergency.setBackgroundResource(R.drawable.emergency_hover);
			Intent intent = new Intent(getActivity(), EmergencyInfo.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);

			break;
		}
		// The night-life button shows restaurants: it opens RestaurantInfo with the restaurants
		// drawable and the ga_restaurant strings.
		case R.id.btnNightLife: {
			setupGAEvent("Menu Screen",
					getResources()
							.getString(R.string.ga_restaurant_btn_action),
					getResources().getString(R.string.ga_restaurant_btn_lable));
			setDefault();
			img_btn_night_life
					.setBackgroundResource(R.drawable.restaurants_hover);
			Intent intent = new Intent(getActivity(), RestaurantInfo.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		case R.id.btnGasStation: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_autogas_btn_action),
					getResources().getString(R.string.ga_autogas_btn_lable));
			img_btn_gas_station.setBackgroundResource(R.drawable.gas_stations_hover);
			Intent intent = new Intent(getActivity(),
					GasStation_MainActivity.class);
			// The shared static search state in MyApplication is reset only when the network is
			// reachable. It is set to type "CNG", an empty query and both location flags false, so
			// the gas station screen opens without an earlier search or location.
			if (((MyApplication) getActivity().getApplicationContext())
					.checkNetworkRechability()) {
				MyApplication.TYPE = "CNG";
				MyApplication.AG_Search_Query_CNG = "";
				MyApplication.CurrentLocation = false;
				MyApplication.CurrentLocationbtn_pressed = false;
				startActivity(intent);
			} else {
				showNetworkAlert(R.string.alertDialogTitle, R.string.NoInternet);
			}
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		case R.id.btnHelp: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_help_btn_action),
					getResources().getString(R.string.ga_help_btn_lable));
			setDefault();
			img_btn_help.setBackgroundResource(R.drawable.help_hover);
			Intent intent = new Intent(getActivity(), Help.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}
		case R.id.btnShare: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_share_btn_action),
					getResources().getString(R.string.ga_share_btn_lable));
			setDefault();
			img_btn_share.setBackgroundResource(R.drawable.share_hover);
			Intent intent = new Intent(getActivity(), Share.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);

			break;
		}

		// The feedback id is wired to the "more" button, which opens More.
		case R.id.btnFeedback: {
			setupGAEvent("Menu Screen",
					getResources().getString(R.string.ga_more_btn_action),
					getResources().getString(R.string.ga_more_btn_lable));
			setDefault();
			img_btn_more.setBackgroundResource(R.drawable.more_hover);
			Intent intent = new Intent(getActivity(), More.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.pull_in_from_right,
					0);
			break;
		}

		// Other ids fall through with no action, though setDefault has already cleared every
		// highlight.
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Constants.CurrentClass is compared by exact string. For example "Must" highlights the
		// must-visit button and "GasStationActivity" the gas station button. A value that matches
		// no branch leaves all buttons at their defaults.
		setDefault();
		if (Constants.CurrentClass.equals("Weather")) {
			img_btn_weather.setBackgroundResource(R.drawable.weather_hover);
		} else if (Constants.CurrentClass.equals("Metro")) {
			img_btn_metro.setBackgroundResource(R.drawable.citymap_hover);
		} else if (Constants.CurrentClass.equals("Must")) {
			img_btn_must_visit.setBackgroundResource(R.drawable.mustvisit_hover);
		} else if (Constants.CurrentClass.equals("Hotels")) {
			img_btn_hotel.setBackgroundResource(R.drawable.hotels_hover);
		} else if (Constants.CurrentClass.equals("Emergency")) {
			img_btn_emergency.setBackgroundResource(R.drawable.emergency_hover);
		} else if (Constants.CurrentClass.equals("NightLife")) {
			img_btn_night_life.setBackgroundResource(R.drawable.restaurants_hover);
		} else if (Constants.CurrentClass.equals("Help")) {
			img_btn_help.setBackgroundResource(R.drawable.help_hover);
		} else if (Constants.CurrentClass.equals("Share")) {
			img_btn_share.setBackgroundResource(R.drawable.share_hover);
		} else if (Constants.CurrentClass.equals("More")) {
			img_btn_more.setBackgroundResource(R.drawable.more_hover);
		} else if (Constants.CurrentClass.equals("GasStationActivity")) {
			img_btn_gas_station.setBackgroundResource(R.drawable.gas_stations_hover);
		}
	}

	/**
	 * The title and message are string resource ids, while the two button labels are literal text.
	 * Settings opens the system wireless settings in a new task, and Cancel only dismisses the
	 * dialog.
	 */
	public void showNetworkAlert(int title_id, int message_id) {

		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				getActivity());
		builder.setTitle(title_id);
		builder.setMessage(message_id);
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton("Settings",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(
								android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alert = builder.create();

		alert.show();
	}

	/**
	 * Restores the normal drawable on the same ten buttons that addlistener registers; each has a
	 * matching _hover drawable used for the highlight.
	 */
	public void setDefault() {
		img_btn_weather.setBackgroundResource(R.drawable.weather);
		img_btn_metro.setBackgroundResource(R.drawable.citymap);
		img_btn_must_visit.setBackgroundResource(R.drawable.mustvisit);
		img_btn_hotel.setBackgroundResource(R.drawable.hotels);
		img_btn_gas_station.setBackgroundResource(R.drawable.gas_stations);
		img_btn_night_life.setBackgroundResource(R.drawable.restaurants);
		img_btn_emergency.setBackgroundResource(R.drawable.emergency);
		img_btn_help.setBackgroundResource(R.drawable.help);
		img_btn_share.setBackgroundResource(R.drawable.share);
		img_btn_more.setBackgroundResource(R.drawable.more);
	}

	/**
	 * Every menu click passes "Menu Screen" as the category, with the action and label read from
	 * string resources, and sends the result as one event hit through the shared tracker.
	 */
	public void setupGAEvent(String category, String action,
			String label) {
	
		MyApplication.getGaTracker().send(
				new HitBuilders.EventBuilder().setCategory(category)
						.setAction(action).setLabel(label)
						.build());
	}

}
