/*
 * Success callback that copies the id, start time and brief of a returned Room into the held
 * appointment, then shows a created toast.
 */
package app.live.room.setup;

import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.model.data.room.Room;
import fm.welvilin.live.model.data.room.RoomAppointment;

import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class AppointmentRoomConsumer implements Consumer {
    public final RoomAppointment appointment;

    public AppointmentRoomConsumer(RoomAppointment roomAppointment) {
        this.appointment = roomAppointment;
    }

    @Override
    public void accept(Object value) {
        // The value must be a Room, or the cast throws; none of the setters is guarded, so a null
        // appointment fails on the first one.
        Room room = (Room) value;
        this.appointment.setId(room.getId());
        this.appointment.setLiveFrom(room.getLiveFrom());
        this.appointment.setBrief(room.getBrief());
        ToastUtils.showToastResource(R.string.appointment_created);
    }
}
