package com.pritador.project.os;

/**
 * Carries no data; posting it is the whole signal.
 */
public class CheckSessionLogoutEvent {
    //event to check the vpn and session expire or not. If vpn is on then kill the process and if session logged out from api side then logout the session force from this side.
}
