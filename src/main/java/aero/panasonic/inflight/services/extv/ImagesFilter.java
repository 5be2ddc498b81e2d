/*
 * Filter that sends only the URL of its Images to the service and compares and hashes by that
 * Images value alone.
 */
package aero.panasonic.inflight.services.extv;

import aero.panasonic.inflight.services.ifedataservice.aidl.EPGFilterParcelable;

final class ImagesFilter extends FilterBase {

	private Images images;

	protected ImagesFilter(Images images) {
		this.images = images;
	}

	@Override
	protected final EPGFilterParcelable toParcelable() {
		return new EPGFilterParcelable(images.getUrl());
	}

	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ImagesFilter))
			return false;

		if (obj == this)
			return true;

		ImagesFilter f = (ImagesFilter) obj;

		if(this.images.equals(f.images))
			return true;
		else
			return false;
		
	}
	@Override
	public final int hashCode() {
		int result = 0;
		
		// Since result starts at 0, this equals images.hashCode(), which matches equals comparing
		// only images.
		result = 37 * result + images.hashCode();

		return result;
	}
}
