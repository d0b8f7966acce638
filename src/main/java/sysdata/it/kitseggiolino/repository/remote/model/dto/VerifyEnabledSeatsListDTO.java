package sysdata.it.kitseggiolino.repository.remote.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import sysdata.it.kitseggiolino.repository.remote.model.VerifyEnabledSeat;

/**
 * Seat codes to check (request) and whether each may be connected (response).
 */
public class VerifyEnabledSeatsListDTO {

    @SerializedName("seats")
    private List<VerifyEnabledSeat> seats = null;

    public List<VerifyEnabledSeat> getSeats() {
        return seats;
    }

    public void setSeats(List<VerifyEnabledSeat> seats) {
        this.seats = seats;
    }
}
