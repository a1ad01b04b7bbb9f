/*
 * Holds a prompt text and a list of appointment strings. getAppointment returns the stored list
 * itself, which is null until set.
 */
package com.ch999.cart.model;

import java.util.List;

public class AppointmentTextEntity {
    private String prompt;
    private List<String> appointment;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public List<String> getAppointment() {
        return appointment;
    }

    public void setAppointment(List<String> appointment) {
        this.appointment = appointment;
    }
}
