package com.calravex.wetravel.mvvm;

import android.app.Application;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavDestination;

import com.calravex.wetravel.R;

import org.jetbrains.annotations.NotNull;

public class MenuViewModel extends AndroidViewModel {

    public MutableLiveData<String> _title = new MutableLiveData<>();
    public boolean _inDetails = false;
    public Menu _menu;
    public boolean _canDelete = false;
    public boolean _hasMore;
    private MenuDeleteCallback _deleteCallback;
    private MenuMoreCallback _moreCallback;

    public MenuViewModel(@NonNull Application application) {
        super(application);
    }

    public void onCreateMenu(Menu menu) {
        this._menu = menu;
        if (_inDetails)
            menu.findItem(R.id.menu_search).setVisible(false);
        else
            menu.findItem(R.id.menu_search).setVisible(true);
        if (_hasMore)
            menu.findItem(R.id.menu_more).setVisible(true);
        else
            menu.findItem(R.id.menu_more).setVisible(false);

        if (_canDelete)
            menu.findItem(R.id.menu_delete).setVisible(true);
        else
            menu.findItem(R.id.menu_delete).setVisible(false);

        menu.findItem(R.id.menu_favorite_off).setVisible(false);
        menu.findItem(R.id.menu_favorite_on).setVisible(false);

    }

    public void onNavChanged(@NotNull NavDestination navDestination) {

        if (navDestination.getId() != R.id.chatMessagesFragment) {
            _deleteCallback = null;
        }
    }


    public void onMenuPressed(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_delete:
                if (_deleteCallback != null)
                    _deleteCallback.deleteChat();
                break;
            case R.id.menu_more:
                if (_moreCallback != null)
                    _moreCallback.morePressed();
                break;
        }
    }

    public void addDeleteCallback(MenuDeleteCallback callback) {
        _deleteCallback = callback;
    }

    public void addMoreCallback(MenuMoreCallback callback) {
        _moreCallback = callback;
    }


    public interface MenuDeleteCallback {
        public void deleteChat();
    }


    public interface MenuMoreCallback {
        public void morePressed();
    }

}
