/*
 * Binds a list of MatchDTO records to RecyclerView cards inflated from match_card. The
 * RecyclerView calls onCreateViewHolder to inflate a card and cache its eight TextViews in a
 * BranchViewHolder. It then calls onBindViewHolder to copy one record's fields into those views.
 * getItemCount bounds the positions it asks for.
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
public class MatchCardAdapter extends RecyclerView.Adapter<MatchCardAdapter.BranchViewHolder> {

    /**
     * Kept by reference as given, and read on every bind and count, so it must not be null.
     */
    private List<MatchDTO> matches;

    public MatchCardAdapter(List<MatchDTO> matches) {
        this.matches = matches;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the card to its parent itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.match_card, viewGroup, false);

        return new BranchViewHolder(itemView);
    }

    public static class BranchViewHolder extends RecyclerView.ViewHolder {

        TextView tvTournamentName;
        TextView tvCountry1;
        TextView tvScore1;
        TextView tvOvers1;
        TextView tvCountry2;
        TextView tvScore2;
        TextView tvOvers2;
        TextView tvResult;




        public BranchViewHolder(View v) {
            super(v);
            tvTournamentName = (TextView) v.findViewById(R.id.tvTournamentName);
            tvCountry1 = (TextView) v.findViewById(R.id.tvCountry1);
            tvScore1 = (TextView) v.findViewById(R.id.tvScore1);
            tvOvers1 = (TextView) v.findViewById(R.id.tvOvers1);
            tvCountry2 = (TextView) v.findViewById(R.id.tvCountry2);
            tvScore2 = (TextView) v.findViewById(R.id.tvScore2);
            tvOvers2 = (TextView) v.findViewById(R.id.tvOvers2);
            tvResult = (TextView) v.findViewById(R.id.tvResult);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(BranchViewHolder branchViewHolder, int i) {

        // - get data from your itemsList at this position
        // - replace the contents of the view with that itemsList

        MatchDTO matchDTO = matches.get(i);
        branchViewHolder.tvTournamentName.setText(matchDTO.getTournament());
        branchViewHolder.tvCountry1.setText(matchDTO.getTeam1());
        branchViewHolder.tvOvers1.setText(matchDTO.getOvers1());
        // Runs and wickets are joined with a slash, e.g. score 145 and wicket 3 display as 145/3.
        branchViewHolder.tvScore1.setText(matchDTO.getScore1()+"/"+matchDTO.getWicket1());
        branchViewHolder.tvCountry2.setText(matchDTO.getTeam2());
        branchViewHolder.tvOvers2.setText(matchDTO.getOvers2());
        branchViewHolder.tvScore2.setText(matchDTO.getScore2()+"/"+matchDTO.getWicket2());
        // Only a status of "0" shows the info text as a result line, and any other status hides
        // it. The else branch is needed because a recycled card could still show an earlier
        // match's result. A null status throws here.
        if(matchDTO.getMatchstatus().equals("0")){
            branchViewHolder.tvResult.setText(matchDTO.getInfo());
            branchViewHolder.tvResult.setVisibility(View.VISIBLE);
        }else{
            branchViewHolder.tvResult.setVisibility(View.GONE);
        }

    }

    // Return the size of your itemsList (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return matches.size();
    }
}
