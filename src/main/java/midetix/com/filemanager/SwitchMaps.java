/*
 * Lookup tables that map enum ordinals to case numbers counting up from 1, for switches over
 * SortType, FileCategory and StorageType; constants not listed map to 0.
 */
package midetix.com.filemanager;

class SwitchMaps
{
	/**
	 * Each array is sized to its enum's constant count, so every ordinal is a valid index.
	 */
	static final int[] sortTypeSwitchMap = new int[SortType.values().length];
	static final int[] fileCategorySwitchMap;
	static final int[] storageTypeSwitchMap;

	static
	{
		// Each assignment sits in its own try, so a missing enum constant, which raises
		// NoSuchFieldError, only skips that entry instead of failing class initialization.
		try {
			sortTypeSwitchMap[SortType.name.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			sortTypeSwitchMap[SortType.size.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			sortTypeSwitchMap[SortType.date.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			sortTypeSwitchMap[SortType.type.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		fileCategorySwitchMap = new int[FileCategory.values().length];
		// Only seven of the eleven categories get a number; All, Custom, Other and Favorite stay
		// 0.
		try {
			fileCategorySwitchMap[FileCategory.Theme.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			fileCategorySwitchMap[FileCategory.Doc.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			fileCategorySwitchMap[FileCategory.Zip.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			fileCategorySwitchMap[FileCategory.Apk.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			fileCategorySwitchMap[FileCategory.Music.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			fileCategorySwitchMap[FileCategory.Video.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			fileCategorySwitchMap[FileCategory.Picture.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		storageTypeSwitchMap = new int[StorageType.values().length];
		try {
			storageTypeSwitchMap[StorageType.SDCARD0.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			storageTypeSwitchMap[StorageType.SDCARD1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			storageTypeSwitchMap[StorageType.ALL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
