/*
 * Builds the home screen: a share button, a countdown started by ZavlaTimer, the start tutorial
 * when its preferences ask for it, and the ads view. Each view creation also sends a
 * version-control request through the inherited contentLoader, with this fragment as the receiver.
 * OnResult then shows the new-version dialog when the server answers "1". The rate dialog is
 * offered on every view creation, and the countdown is stopped when the view is destroyed.
 */
package com.zv.copa2015.category.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zv.copa2015.R;
import com.zv.copa2015.dialogs.NewVersionDialog;
import com.zv.copa2015.dialogs.RateDialog;
import com.zv.copa2015.fragments.BaseFragment;
import com.zv.copa2015.fragments.FragmentType;
import com.zv.copa2015.httpclient.ContentLoader;
import com.zv.copa2015.tutorials.TutorialMainActivity;
import com.zv.copa2015.tutorials.TutorialPrefsController;
import com.zv.copa2015.utils.ZavlaTimer;
import com.zv.copa2015.utils.ZavlaUtils;

public class MainFragment extends BaseFragment implements View.OnClickListener
{
    public MainFragment()
    {
        super();
        super.setFragmentType(FragmentType.MAIN_FRAGMENT);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Инфлейтим layout для данного фрагмента
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        UpdateContent(rootView);

        //Контроль версии.
        contentLoader.sendAction(ContentLoader.ServerAction.VERSION_CONTROL, this);

        // showRateDialog casts the activity to FragmentActivity, so this fragment must be hosted
        // by one.
        showRateDialog(getActivity());

        return rootView;
    }

    @Override
    protected void UpdateContent(View rootView)
    {
        Button button = (Button) rootView.findViewById(R.id.share_button);
        // The fragment itself is the click listener, and onClick does not check which view was
        // clicked, so this button must stay its only source.
        button.setOnClickListener(this);

        // Start, end and zone are fixed strings. The timer gets the application context and the
        // root view.
        ZavlaTimer.startTimer("11.06.2015, 7:00", "4.07.2015, 18:45", "UTC+0", getActivity().getApplicationContext(), rootView);

        if(TutorialPrefsController.showStartTutorial(getActivity()))
        {
            getActivity().startActivity(new Intent(getActivity(), TutorialMainActivity.class));
        }

        ZavlaUtils.updateAdsView(getActivity(), rootView);
    }

    @Override
    public void onDestroyView()
    {
        // The countdown draws into this view, so it stops with it.
        ZavlaTimer.stopTimer();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(Intent.ACTION_SEND);

        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_SUBJECT, getActivity().getString(R.string.app_name));

        // share_content needs a format specifier for the package name. For example, a text of "Get
        // it: %s" with package p gives "Get it: p".
        String sharedBody = String.format(getActivity().getString(R.string.share_content), getActivity().getPackageName());
        intent.putExtra(Intent.EXTRA_TEXT, sharedBody);

        getActivity().startActivity(Intent.createChooser(intent, getActivity().getString(R.string.share_using)));
    }

    @Override
    public void OnResult(String result, boolean isSucceeded)
    {
        super.OnResult(result, isSucceeded);

        //Если пришёл ответ с результатом контроля версии.
        if(isSucceeded)
        {
            // Only the exact string "1" opens the dialog. Any other answer, or a failed request,
            // leaves the screen as it is.
            if(result.equals("1"))
            {
                showNewVersionDialog();
            }
        }

    }

    private void showNewVersionDialog()
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        NewVersionDialog newVersionDialog = new NewVersionDialog();

        newVersionDialog.show(fragmentManager.beginTransaction(), "");
    }

    //Задаём параметры диалога и выводим его пользователю.
    public void showRateDialog(Activity activity)
    {
        // Retrieve your local FragmentManager. We call this the 'Parent FragmentManager' below.
        FragmentActivity fa = (FragmentActivity) activity;
        final FragmentManager parentFragmentManager = fa.getSupportFragmentManager();

        Context context = activity.getApplicationContext();


        // The title and all texts come from string resources, and the application context is
        // passed rather than the activity.
        RateDialog.show(context
                , parentFragmentManager
                , R.string.app_name
                , 2
                , 2
                , R.string.rate
                , R.string.rate_1
                , R.string.rate_2
                , R.string.rate_now
                , R.string.rate_later
                , R.string.rate_no_thanks);
    }
}
