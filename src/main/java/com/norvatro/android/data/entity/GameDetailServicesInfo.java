package com.norvatro.android.data.entity;

public class GameDetailServicesInfo {
}
