/*
 * Member whose id comes from the uppercase "ID" key, plus fullName.
 */
package app.model.member;

import com.google.gson.annotations.SerializedName;

public class Member {
    @SerializedName("ID")
    public int id;
    @SerializedName("fullName")
    public String fullName;
}
