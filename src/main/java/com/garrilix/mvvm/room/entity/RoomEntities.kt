package com.garrilix.mvvm.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/*
 * Rows of the app's local database that the DAOs (unnamed.ChannelDao, ConfigDao, CustomAlertDao,
 * HistoryDao, StatusDao) update by primary key.
 */

@Entity
data class LogEntity(@PrimaryKey(autoGenerate = true) var id: Int = 0)

@Entity
data class ConfigEntity(@PrimaryKey(autoGenerate = true) var id: Int = 0)

/**
 * Table name customAlert. The others take their class name.
 */
@Entity(tableName = "customAlert")
data class CustomAlertEntity(@PrimaryKey(autoGenerate = true) var id: Int = 0)

@Entity
data class HistoryEntity(@PrimaryKey(autoGenerate = true) var id: Int = 0)

@Entity
data class StatusEntity(@PrimaryKey(autoGenerate = true) var id: Int = 0)
