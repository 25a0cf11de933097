package midetix.com.filemanager;

class SwitchMaps
{
	static final int[] $SwitchMap$midetix$com$filemanager$SortType = new int[SortType.values().length];
	static final int[] $SwitchMap$midetix$com$filemanager$FileCategory;
	static final int[] $SwitchMap$midetix$com$filemanager$StorageType;

	static
	{
		try {
			$SwitchMap$midetix$com$filemanager$SortType[SortType.name.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$SortType[SortType.size.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$SortType[SortType.date.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$SortType[SortType.type.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$midetix$com$filemanager$FileCategory = new int[FileCategory.values().length];
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Theme.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Doc.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Zip.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Apk.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Music.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Video.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$FileCategory[FileCategory.Picture.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$midetix$com$filemanager$StorageType = new int[StorageType.values().length];
		try {
			$SwitchMap$midetix$com$filemanager$StorageType[StorageType.SDCARD0.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$StorageType[StorageType.SDCARD1.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$midetix$com$filemanager$StorageType[StorageType.ALL.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
