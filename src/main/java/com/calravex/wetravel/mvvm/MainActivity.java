package com.calravex.wetravel.mvvm;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;
import androidx.paging.PagedList;

import com.google.android.material.navigation.NavigationView;
import com.calravex.wetravel.R;
import com.calravex.wetravel.data.chat.Chat;
import com.calravex.wetravel.data.paging.ResponseWrapper;
import com.calravex.wetravel.data.trip.FavouriteTrip;
import com.calravex.wetravel.data.trip.Trip;
import com.calravex.wetravel.mvvm.chats.list.ChatViewModel;
import com.calravex.wetravel.mvvm.trip.TripViewModel;
import com.calravex.wetravel.notification.FirebaseMessagingService;
import com.calravex.wetravel.utils.Utils;
import com.calravex.wetravel.utils.view.BadgeDrawerArrowDrawable;

public class MainActivity extends AppCompatActivity {

    private MenuViewModel _menuViewModel;
    private BadgeDrawerArrowDrawable _drawerIcon;
    private ChatViewModel _chatViewModel;
    private TripViewModel _itineraryViewModel;
    DrawerLayout _drawerLayout;
    private ActionBar _actionbar;
    private View _logoView;
    public static final String GO_TO_VIEW = "go_to_view";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationView navigationView = findViewById(R.id.nav_view);
        NavigationUI.setupWithNavController(navigationView, navController);
        _logoView = findViewById(R.id.logo);

        _drawerLayout = findViewById(R.id.drawer_layout);

        _itineraryViewModel = ViewModelProviders.of(this).get(TripViewModel.class);
        _menuViewModel = ViewModelProviders.of(this).get(MenuViewModel.class);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        _actionbar = getSupportActionBar();
        _actionbar.setDisplayHomeAsUpEnabled(true);

        _drawerIcon = new BadgeDrawerArrowDrawable(this);
        _drawerIcon.setText(null);

        _menuViewModel._title.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String title) {
                toolbar.setTitle(title);
            }
        });

        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
                _menuViewModel.onNavChanged(navDestination);


                _menuViewModel._canDelete = false;
                _menuViewModel._hasMore = false;
                _logoView.setVisibility(View.VISIBLE);
                if (navDestination.getId() != R.id.chatMessagesFragment) {
                    _menuViewModel._title.setValue("");
                }
                switch (navDestination.getId()) {

                    case R.id.chatsFragment:
                        _menuViewModel._inDetails = true;
                        _actionbar.setHomeAsUpIndicator(R.drawable.icon_back);
                        break;
                    case R.id.itineraryFragment:
                        _itineraryViewModel.getFavouriteStatus().observe(MainActivity.this, new Observer<ResponseWrapper<FavouriteTrip>>() {
                            @Override
                            public void onChanged(@Nullable ResponseWrapper<FavouriteTrip> favouriteTripResponseWrapper) {
                                if (_itineraryViewModel._selectedITrip != null && _itineraryViewModel._selectedITrip.getValue() != null && _itineraryViewModel._selectedITrip.getValue() instanceof Trip) {
                                    if (favouriteTripResponseWrapper.getResponse() != null && favouriteTripResponseWrapper.getResponse().getId() != null)
                                        ((Trip) _itineraryViewModel._selectedITrip.getValue()).setFavourite(true);
                                    else
                                        ((Trip) _itineraryViewModel._selectedITrip.getValue()).setFavourite(false);
                                    checkMenuFavourite();
                                }
                            }
                        });
                        // falls through: detail screens share the back-arrow setup
                    case R.id.photoFragment:
                    case R.id.editPasswordFragment:
                    case R.id.profileFragment:
                    case R.id.ratingsFragment:
                    case R.id.notificationFragment:
                    case R.id.newItineraryFragment:
                    case R.id.searchFragment:
                    case R.id.favouriteTripsFragment:
                    case R.id.myTripFragment:
                    case R.id.helpFragment:
                    case R.id.searchResultFragment:
                    case R.id.editProfileFragment:
                    case R.id.myTripsFragment:
                    case R.id.editTripFragment:
                        _menuViewModel._inDetails = true;
                        _actionbar.setHomeAsUpIndicator(R.drawable.icon_back);
                        break;
                    case R.id.chatMessagesFragment:
                        _logoView.setVisibility(View.GONE);
                        _menuViewModel._canDelete = true;
                        _menuViewModel._inDetails = true;
                        _menuViewModel._hasMore = true;
                        _actionbar.setHomeAsUpIndicator(R.drawable.icon_back);
                        break;
                    case R.id.chatReportFragment:
                        _logoView.setVisibility(View.GONE);
                        _menuViewModel._inDetails = true;
                        _actionbar.setHomeAsUpIndicator(R.drawable.icon_back);
                        break;
                    default:
                        _menuViewModel._inDetails = false;
                        _actionbar.setHomeAsUpIndicator(_drawerIcon);
                        checkPendingChats();
                        break;

                }
                if (_menuViewModel._menu != null)
                    invalidateOptionsMenu();

            }
        });
        if (getIntent().hasExtra(GO_TO_VIEW) && getIntent().getStringExtra(GO_TO_VIEW).equals(FirebaseMessagingService.TYPE_FAVOURITE_DEPARTING)) {
            Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.favouriteTripsFragment);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.INSTANCE.hideKeyboard(this, _logoView);
    }

    private void checkPendingChats() {
        if (_chatViewModel == null) {
            _chatViewModel = ViewModelProviders.of(MainActivity.this).get(ChatViewModel.class);
            _chatViewModel.init();
            _chatViewModel.refresh();
        }
        _chatViewModel.chats.removeObservers(MainActivity.this);
        _chatViewModel.chats.observe(MainActivity.this, new Observer<PagedList<Chat>>() {
            @Override
            public void onChanged(@Nullable PagedList<Chat> chats) {
                int unreadChats = 0;
                for (int i = 0; i < chats.size(); i++) {
                    if (chats.get(i).getUnreadCount() > 0) {
                        unreadChats++;
                    }
                }
                if (unreadChats == 0)
                    _drawerIcon.setText(null);
                else
                    _drawerIcon.setText("" + unreadChats);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nav_main, menu);
        _menuViewModel.onCreateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void checkMenuFavourite() {
        if (_itineraryViewModel._selectedITrip.getValue() != null && _itineraryViewModel._selectedITrip.getValue() instanceof Trip) {
            if (((Trip) _itineraryViewModel._selectedITrip.getValue()).isFavourite()) {
                _menuViewModel._menu.findItem(R.id.menu_favorite_off).setVisible(false);
                _menuViewModel._menu.findItem(R.id.menu_favorite_on).setVisible(true);
            } else {
                _menuViewModel._menu.findItem(R.id.menu_favorite_off).setVisible(true);
                _menuViewModel._menu.findItem(R.id.menu_favorite_on).setVisible(false);
            }
        } else {
            _menuViewModel._menu.findItem(R.id.menu_favorite_off).setVisible(false);
            _menuViewModel._menu.findItem(R.id.menu_favorite_on).setVisible(false);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        return navController.navigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        _menuViewModel.onMenuPressed(item);

        switch (item.getItemId()) {
            case android.R.id.home: {
                if (!_menuViewModel._inDetails)

                    _drawerLayout.openDrawer(GravityCompat.START);
                else
                    onBackPressed();
                return true;
            }
            case R.id.menu_search:
                Navigation.findNavController(this, R.id.nav_host_fragment).navigate(R.id.action_tripsFragment_to_searchFragment);
                return true;
            case R.id.menu_favorite_off:
                _itineraryViewModel.addSelectedTripToFavourite();
                checkMenuFavourite();
                return true;
            case R.id.menu_favorite_on:
                _itineraryViewModel.removeSelectedTripFromFavourite();
                checkMenuFavourite();
                return true;
        }

        return true;
    }

}
