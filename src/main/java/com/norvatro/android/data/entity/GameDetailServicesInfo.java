package com.norvatro.android.data.entity;

/**
 * One of a game's servers in its services list (cmd 10109): the same fields as ServerInfo.
 */
public class GameDetailServicesInfo extends ServerInfo {
}
