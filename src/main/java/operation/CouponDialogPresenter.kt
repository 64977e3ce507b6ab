package operation

/** A GraphQL operation whose data D the app reads as T. */
interface CouponDialogPresenter<D : ApiOperation.Data, T, V : ApiOperation.Variables>
