package app.model.lesson;

import com.google.gson.annotations.SerializedName;

import app.model.BaseResponse;

import java.util.ArrayList;

/**
 * An arena practice or challenge session: its record and the sentences of each round.
 */
public class RoundsResponse extends BaseResponse {
    @SerializedName("info")
    public SessionRecord info;
    @SerializedName("rounds")
    public ArrayList<ArrayList<SessionRecord.SentenceItem>> rounds = new ArrayList<>();

    public SessionRecord getInfo() {
        return info;
    }

    public ArrayList<ArrayList<SessionRecord.SentenceItem>> getRounds() {
        return rounds;
    }
}
