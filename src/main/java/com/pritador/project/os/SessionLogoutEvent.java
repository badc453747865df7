package com.pritador.project.os;

/**
 * Marker event that carries no data; its type alone signals logout.
 */
public class SessionLogoutEvent {
    // This event represents session logout event
}
