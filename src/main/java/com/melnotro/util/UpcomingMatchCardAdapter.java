/*
 * Binds a list of MatchDTO records to RecyclerView cards inflated from upcoming_match_card,
 * showing tournament, both teams, time, date and venue. onCreateViewHolder inflates a card and
 * caches its six TextViews in an UpcomingMatchViewHolder. onBindViewHolder fills them from the
 * record at the given position, and getItemCount reports the list size that bounds those
 * positions.
 */
package com.melnotro.util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnotro.R;
import com.melnotro.dto.MatchDTO;

import java.util.List;

// A custom adapter to use with the RecyclerView widget.
public class UpcomingMatchCardAdapter extends RecyclerView.Adapter<UpcomingMatchCardAdapter.UpcomingMatchViewHolder> {

    /**
     * Held by reference as given, and read by onBindViewHolder and getItemCount on each call, so
     * it must not be null.
     */
    private List<MatchDTO> matches;

    public UpcomingMatchCardAdapter(List<MatchDTO> matches) {
        this.matches = matches;
    }

    @Override
    public UpcomingMatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.upcoming_match_card, viewGroup, false);

        return new UpcomingMatchViewHolder(itemView);
    }

    /**
     * Looks up the six TextViews once per inflated card, so later binds do no view searches.
     */
    public static class UpcomingMatchViewHolder extends RecyclerView.ViewHolder {

        TextView tvTournamentName;
        TextView tvCountry1;
        TextView tvCountry2;
        TextView tvTime;
        TextView tvDate;
        TextView tvVenue;



        public UpcomingMatchViewHolder(View v) {
            super(v);
            tvTournamentName = (TextView) v.findViewById(R.id.tvTournamentName);
            tvCountry1 = (TextView) v.findViewById(R.id.tvCountry1);
            tvCountry2 = (TextView) v.findViewById(R.id.tvCountry2);
            tvTime = (TextView) v.findViewById(R.id.tvTime);
            tvDate = (TextView) v.findViewById(R.id.tvDate);
            tvVenue = (TextView) v.findViewById(R.id.tvVenue);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(UpcomingMatchViewHolder upcomingMatchViewHolder, int i) {

        // - get data from your itemsList at this position
        // - replace the contents of the view with that itemsList

        MatchDTO matchDTO = matches.get(i);
        upcomingMatchViewHolder.tvTournamentName.setText(matchDTO.getTournament());
        upcomingMatchViewHolder.tvCountry1.setText(matchDTO.getTeam1());
        upcomingMatchViewHolder.tvCountry2.setText(matchDTO.getTeam2());
        // The info field fills the time view. Each optional field shows only when it is non-null
        // and non-empty; otherwise its view is GONE, e.g. a null venue hides tvVenue. The else
        // branches matter because a recycled card could still carry text from an earlier record.
        if(matchDTO.getInfo() != null && !matchDTO.getInfo().equals("")){
            upcomingMatchViewHolder.tvTime.setText(matchDTO.getInfo());
            upcomingMatchViewHolder.tvTime.setVisibility(View.VISIBLE);
        }else{
            upcomingMatchViewHolder.tvTime.setVisibility(View.GONE);
        }
        if(matchDTO.getDate() != null && !matchDTO.getDate().equals("")){
            upcomingMatchViewHolder.tvDate.setText(matchDTO.getDate());
            upcomingMatchViewHolder.tvDate.setVisibility(View.VISIBLE);
        }else{
            upcomingMatchViewHolder.tvDate.setVisibility(View.GONE);
        }
        if(matchDTO.getVenue() != null && !matchDTO.getVenue().equals("")){
            upcomingMatchViewHolder.tvVenue.setText(matchDTO.getVenue());
            upcomingMatchViewHolder.tvVenue.setVisibility(View.VISIBLE);
        }else{
            upcomingMatchViewHolder.tvVenue.setVisibility(View.GONE);
        }

    }

    // Return the size of your itemsList (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Returns the current list size, and an empty list shows no cards.
        return matches.size();
    }
}
