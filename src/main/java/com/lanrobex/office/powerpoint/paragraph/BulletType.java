package com.lanrobex.office.powerpoint.paragraph;

/**
 * Four bullet kinds, one of which means no bullet.
 */
public enum BulletType {
	CharBullet, AutoNumberBullet, BlipBullet, NoneBullet;
}
