/*
 * Feeds MatchDTO records to a list widget as rows inflated from match_layout. getView reuses a
 * recycled row when one is given and reads its ViewHolder back from the view's tag. Otherwise it
 * inflates a new row, builds a ViewHolder whose ButterKnife injection finds the eight TextViews,
 * and stores it as the tag. It then fills those views from the record at that position.
 */
package com.melnotro.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.melnotro.R;
import com.melnotro.dto.MatchDTO;

import java.util.List;

public class MatchDTOAdapter extends ArrayAdapter<MatchDTO> {

    /**
     * This is the same list passed to the ArrayAdapter superclass; getCount and getItem read this
     * field directly.
     */
    private List<MatchDTO> recordsList;
    private Context context;

    public MatchDTOAdapter(Context context, int resource, List<MatchDTO> recordsList) {
        super(context, resource, recordsList);
        this.context = context;
        this.recordsList = recordsList;
    }

    @Override
    public int getCount() {
        return recordsList.size();
    }

    @Override
    public MatchDTO getItem(int position) {
        return recordsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches a record only while the list order
        // stays unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        MatchDTO matchDTO = recordsList.get(position);
        MatchDTOAdapter.ViewHolder holder;
        // A non-null convertView came from an earlier call of this method, so its tag is expected
        // to hold a ViewHolder.
        if (convertView != null) {
            holder = (MatchDTOAdapter.ViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.match_layout, viewGroup, false);
            holder = new MatchDTOAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // A null record leaves the row showing whatever a recycled view held before.
        if (matchDTO != null) {
            holder.tvTournamentName.setText(matchDTO.getTournament());
            holder.tvCountry1.setText(matchDTO.getTeam1());
            holder.tvOvers1.setText(matchDTO.getOvers1());
            holder.tvScore1.setText(matchDTO.getScore1());
            holder.tvCountry2.setText(matchDTO.getTeam2());
            holder.tvOvers2.setText(matchDTO.getOvers2());
            holder.tvScore2.setText(matchDTO.getScore2());
            // Status "0" shows the info line, and other statuses hide it. This also clears
            // leftover text on recycled rows; a null status throws.
            if(matchDTO.getMatchstatus().equals("0")){
                holder.tvResult.setText(matchDTO.getInfo());
                holder.tvResult.setVisibility(View.VISIBLE);
            }else{
                holder.tvResult.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tvTournamentName)
        TextView tvTournamentName;
        @InjectView(R.id.tvCountry1)
        TextView tvCountry1;
        @InjectView(R.id.tvScore1)
        TextView tvScore1;
        @InjectView(R.id.tvOvers1)
        TextView tvOvers1;
        @InjectView(R.id.tvCountry2)
        TextView tvCountry2;
        @InjectView(R.id.tvScore2)
        TextView tvScore2;
        @InjectView(R.id.tvOvers2)
        TextView tvOvers2;
        @InjectView(R.id.tvResult)
        TextView tvResult;


        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
